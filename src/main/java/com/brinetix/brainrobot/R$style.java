/*
 * Holds six style resource ids, which can be applied as a theme, passed to a Dialog constructor or
 * set through a view's style; they are listed by name, not by value.
 */
package com.brinetix.brainrobot;

public final class R$style {
    public static final int Animation = 2131361795;
    public static final int chat_text_date_style = 2131361794;
    public static final int chat_text_name_style = 2131361793;
    public static final int horizontal_slide = 2131361796;
    public static final int menus_dialog_style = 2131361792;
    public static final int progressBarHorizontal = 2131361797;
}
