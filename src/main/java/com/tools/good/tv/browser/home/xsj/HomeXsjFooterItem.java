/*
 * Empty final class with no fields or methods, so it carries no data.
 */
package com.tools.good.tv.browser.home.xsj;

public final class HomeXsjFooterItem {
}
