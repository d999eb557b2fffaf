// Stand-in for SmartRefreshLayout (not served by any registry): how the header moves. Only
// Translate (the header moves with the content) is used, and it is what the stand-in does.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
