// Stand-in for ConvenientBanner 2.1.x (not served by the registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the page holders: the banner inflates getLayoutId() and hands the view to createHolder.
 * Generic because HomeFragment writes {@code new CBViewHolderCreator<ImageHolderView>()}.
 */
public interface CBViewHolderCreator<H extends Holder> {
    H createHolder(View itemView);

    int getLayoutId();
}
