// Stand-in for DialogV3 (not served by any registry): the dialog type handed to button listeners.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
