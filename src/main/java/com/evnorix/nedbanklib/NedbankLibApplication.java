/*
 * Application class for the library: a MultiDexApplication with no added behavior.
 */
package com.evnorix.nedbanklib;

import androidx.multidex.MultiDexApplication;

public class NedbankLibApplication extends MultiDexApplication {

}
