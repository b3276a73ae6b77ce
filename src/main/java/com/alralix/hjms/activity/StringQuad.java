/*
 * Plain holder of four public string fields with no behavior; each field starts as null.
 */
package com.alralix.hjms.activity;

public class StringQuad {
    public String title;

    public String subtitle;

    public String content;

    public String footer;
}
