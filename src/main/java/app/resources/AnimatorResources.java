/*
 * Lists animator resource ids as public static int fields, read directly without creating an
 * instance.
 */
package app.resources;

public abstract class AnimatorResources
{
	public static int design_appbar_state_list_animator=0x7f020000;
	public static int design_fab_hide_motion_spec=0x7f020001;
	public static int design_fab_show_motion_spec=0x7f020002;
	public static int mtrl_btn_state_list_anim=0x7f020015;
	public static int mtrl_btn_unelevated_state_list_anim=0x7f020016;
	public static int mtrl_card_state_list_anim=0x7f020017;
	public static int mtrl_chip_state_list_anim=0x7f020018;
	public static int mtrl_extended_fab_hide_motion_spec=0x7f02001b;
	public static int mtrl_extended_fab_show_motion_spec=0x7f02001c;
	public static int mtrl_extended_fab_state_list_animator=0x7f02001d;
	public static int mtrl_fab_hide_motion_spec=0x7f02001e;
	public static int mtrl_fab_show_motion_spec=0x7f02001f;
	public static int mtrl_fab_transformation_sheet_collapse_spec=0x7f020020;
	public static int mtrl_fab_transformation_sheet_expand_spec=0x7f020021;
	/**
	 * StyleAttrs copies this into scaleAlpha when each of its objects is built. The field is not
	 * final, so a later change reaches only objects created after it.
	 */
	public static int scale_with_alpha=0x7f020022;
}
