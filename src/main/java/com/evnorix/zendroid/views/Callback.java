/*
 * A single action with no arguments and no result, run through call().
 */
package com.evnorix.zendroid.views;

public interface Callback
{
    void call();
}
