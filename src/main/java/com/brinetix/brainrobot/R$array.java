/*
 * Lists three array resource ids by name, so menu_more_list (2131165185) comes after icon_infos
 * (2131165186) even though its value is lower.
 */
package com.brinetix.brainrobot;

public final class R$array {
    public static final int express_list = 2131165184;
    public static final int icon_infos = 2131165186;
    public static final int menu_more_list = 2131165185;
}
