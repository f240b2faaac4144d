// Stand-in for ConvenientBanner 2.1.x (not served by the registry): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
