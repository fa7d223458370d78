/*
 * Empty subclass of MeizuPushReceiver; all of its receiving behaviour comes from the parent class.
 */
package com.obrador.xinyulib.utils.push;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
}
