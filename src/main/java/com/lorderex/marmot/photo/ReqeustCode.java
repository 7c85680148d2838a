/*
 * Declares three distinct int constants used as request codes, labelled gallery, capture and crop.
 */
package com.lorderex.marmot.photo;

public interface ReqeustCode {
    int FROM_GALLERY = 0x22b;
    int FROM_CAPTURE = 0x22c;
    int FROM_CROP = 0x22d;
}
