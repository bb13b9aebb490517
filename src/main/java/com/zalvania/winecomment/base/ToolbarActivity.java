package com.zalvania.winecomment.base;

/**
 * An activity with a title bar: the app theme's action bar, which shows what setTitle gives it.
 */
public class ToolbarActivity extends BaseActivity {
}
