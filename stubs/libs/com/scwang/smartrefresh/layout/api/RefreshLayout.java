// Stand-in for SmartRefreshLayout (not served by any registry): the type the refresh and
// load-more listeners receive; SmartRefreshLayout passes itself.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
