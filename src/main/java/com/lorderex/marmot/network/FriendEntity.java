package com.lorderex.marmot.network;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 联系人. Filled by fastjson from patient/Patient/contacts.json and cached as a local table row.
 * The pick lists also reuse it to show any name under an A-Z index.
 */
@Table(name = "FriendEntity")
public class FriendEntity implements Serializable {

    /**
     * GB2312 codes of the first level-1 character of each initial, in pinyin order. Level-1
     * characters (0xB0A1 to 0xD7F9) are sorted by pinyin, so a code's initial is the last start
     * not above it. I, U and V have no characters of their own.
     */
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * The id column: saving a contact with a known user_id replaces the stored row.
     */
    @Column(name = "user_id", isId = true)
    private String user_id;
    @Column(name = "user_name")
    private String user_name;
    @Column(name = "head_photo")
    private String head_photo;
    /**
     * The index letter used for sorting and section headers; not stored.
     */
    private String fl;
    private String firstLetter;
    /**
     * The name to search with when it differs from the one shown; not stored.
     */
    private String searchname;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public String getFl() {
        return fl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getSearchname() {
        return searchname;
    }

    public void setSearchname(String searchname) {
        this.searchname = searchname;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * Computes the index letter from user_name: a Latin first character gives itself in upper
     * case, a common Chinese character gives its pinyin initial, and anything else, an empty
     * name included, gives "#". Call it after setUser_name.
     */
    public void setFirstLetter() {
        firstLetter = "#";
        if (user_name == null || user_name.trim().length() == 0) {
            return;
        }
        char c = user_name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            firstLetter = String.valueOf(c).toUpperCase();
            return;
        }
        try {
            byte[] b = String.valueOf(c).getBytes("GBK");
            if (b.length < 2) {
                return;
            }
            int code = ((b[0] & 0xff) << 8) | (b[1] & 0xff);
            if (code < GB_STARTS[0] || code >= GB_STARTS[GB_STARTS.length - 1]) {
                return;
            }
            for (int i = GB_LETTERS.length() - 1; i >= 0; i--) {
                if (code >= GB_STARTS[i]) {
                    firstLetter = String.valueOf(GB_LETTERS.charAt(i));
                    return;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
