// Stand-in for SmartRefreshLayout 1.x (not served by the registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listeners receive it. The app only uses it as a parameter type.
 */
public interface RefreshLayout {
}
