package com.google.android.gms.internal.vision;

/**
 * Stand-in for the options of Google Mobile Vision's text recognizer (an internal class, named as
 * the app names it), which no registry here serves: there are none to set.
 */
public class zzam {
}
