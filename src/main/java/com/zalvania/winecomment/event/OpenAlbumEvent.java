package com.zalvania.winecomment.event;

/**
 * 展示相册
 */
public class OpenAlbumEvent {
}
