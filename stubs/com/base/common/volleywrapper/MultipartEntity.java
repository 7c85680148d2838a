/* Stand-in for the app's network library (com.base.common), which is not served: a multipart/form-data body. */
package com.base.common.volleywrapper;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class MultipartEntity {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final String boundary = "----marmot" + System.currentTimeMillis();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int files;

    public void addStringPart(String name, String value) {
        write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n");
    }

    /** The bitmap goes as a PNG file part; a null bitmap adds nothing. */
    public void addBinaryPart(String name, Bitmap bmp) {
        if (bmp == null) return;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        write("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"file"
                + (files++) + ".png\"\r\nContent-Type: image/png\r\n\r\n");
        out.write(png.toByteArray(), 0, png.size());
        write("\r\n");
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public byte[] getBody() {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        try {
            out.writeTo(all);
            all.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return all.toByteArray();
    }

    private void write(String s) {
        byte[] b = s.getBytes(UTF8);
        out.write(b, 0, b.length);
    }
}
