/*
 * Subclasses the Meizu push receiver without adding or overriding anything.
 */
package com.obrador.xinyulib.ui.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {


}
