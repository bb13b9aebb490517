package com.zalvania.winecomment.wxapi;

/**
 * WeChat answers pay requests here, by this name; like WXEntryActivity, it hands the answer to
 * WeChatManage.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
