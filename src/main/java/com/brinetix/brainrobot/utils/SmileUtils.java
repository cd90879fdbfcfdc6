package com.brinetix.brainrobot.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns text codes such as "/::)" into ImageSpans, keeping each code's characters in the text
 * underneath the image.
 */
public class SmileUtils {
	
	/**
	 * There are 90 codes, e100 through e189. At 21 per page they fill four pages (84) and leave 6
	 * on a fifth.
	 */
	public static final int EMOJI_NUMBER = 90;
	public static final int EMOJI_NUMBER_PER_PAGE = 21;
	
	/**
	 * Each code is matched literally and must be registered once in the static block with exactly
	 * one drawable id.
	 */
	public static final String e100 = "/::)";
	public static final String e101 = "/::~";
	public static final String e102 = "/::B";
	public static final String e103 = "/::|";
	public static final String e104 = "/:8-)";
	public static final String e105 = "/::<";
	public static final String e106 = "/::$";
	public static final String e107 = "/::X";
	public static final String e108 = "/::Z";
	public static final String e109 = "/::'(";
	public static final String e110 = "/::-|";
	public static final String e111 = "/::@";
	public static final String e112 = "/::P";
	public static final String e113 = "/::D";
	public static final String e114 = "/::O";
	public static final String e115 = "/::(";
	public static final String e116 = "/::+";
	public static final String e117 = "/:--b";
	public static final String e118 = "/::Q";
	public static final String e119 = "/::T";
	public static final String e120 = "/:,@P";
	public static final String e121 = "/:,@-D";
	public static final String e122 = "/::d";
	public static final String e123 = "/:,@o";
	public static final String e124 = "/::g";
	public static final String e125 = "/:|-)";
	public static final String e126 = "/::!";
	public static final String e127 = "/::L";
	public static final String e128 = "/::>";
	public static final String e129 = "/::,@";
	public static final String e130 = "/:,@f";
	public static final String e131 = "/::-S";
	public static final String e132 = "/:?";
	public static final String e133 = "/:,@x";
	public static final String e134 = "/:,@@";
	public static final String e135 = "/::8";
	public static final String e136 = "/:,@!";
	public static final String e137 = "/:!!!";
	public static final String e138 = "/:xx";
	public static final String e139 = "/:bye";
	public static final String e140 = "/:wipe";
	public static final String e141 = "/:dig";
	public static final String e142 = "/:handclap";
	public static final String e143 = "/:&-(";
	public static final String e144 = "/:B-)";
	public static final String e145 = "/:<@";
	public static final String e146 = "/:@>";
	public static final String e147 = "/::-O";
	public static final String e148 = "/:>-|";
	public static final String e149 = "/:P-(";
	public static final String e150 = "/::'|";
	public static final String e151 = "/:X-)";
	public static final String e152 = "/::*";
	public static final String e153 = "/:@x";
	public static final String e154 = "/:8*";
	public static final String e155 = "/:pd";
	public static final String e156 = "/:<W>";
	public static final String e157 = "/:beer";
	public static final String e158 = "/:basketb";
	public static final String e159 = "/:oo";
	public static final String e160 = "/:coffee";
	public static final String e161 = "/:eat";
	public static final String e162 = "/:pig";
	public static final String e163 = "/:rose";
	public static final String e164 = "/:fade";
	public static final String e165 = "/:showlove";
	public static final String e166 = "/:heart";
	public static final String e167 = "/:break";
	public static final String e168 = "/:cake";
	public static final String e169 = "/:li";
	public static final String e170 = "/:bome";
	public static final String e171 = "/:kn";
	public static final String e172 = "/:footb";
	public static final String e173 = "/:ladybug";
	public static final String e174 = "/:shit";
	public static final String e175 = "/:moon";
	public static final String e176 = "/:sun";
	public static final String e177 = "/:gift";
	public static final String e178 = "/:hug";
	public static final String e179 = "/:strong";
	public static final String e180 = "/:week";
	public static final String e181 = "/:share";
	public static final String e182 = "/:v";
	public static final String e183 = "/:@)";
	public static final String e184 = "/:<L>";
	public static final String e185 = "/:lvu";
	public static final String e186 = "/:bad";
	public static final String e187 = "/:love";
	public static final String e188 = "/:no";
	public static final String e189 = "/:ok";
	

	private static final Spannable.Factory spannableFactory = Spannable.Factory
			.getInstance();

	/**
	 * HashMap iteration order is unspecified, so the order in which codes are applied to a text is
	 * unspecified too.
	 */
	private static final Map<Pattern, Integer> emoticons = new HashMap<Pattern, Integer>();

	static {
		// Every id here must resolve to a drawable, or getDrawable throws once the matching code
		// appears in rendered text.
		addPattern(emoticons, e100, 2130837586);
		addPattern(emoticons, e101, 2130837587);
		addPattern(emoticons, e102, 2130837588);
		addPattern(emoticons, e103, 2130837589);
		addPattern(emoticons, e104, 2130837590);
		addPattern(emoticons, e105, 2130837591);
		addPattern(emoticons, e106, 2130837592);
		addPattern(emoticons, e107, 2130837593);
		addPattern(emoticons, e108, 2130837594);
		addPattern(emoticons, e109, 2130837595);
		addPattern(emoticons, e110, 2130837596);
		addPattern(emoticons, e111, 2130837597);
		addPattern(emoticons, e112, 2130837598);
		addPattern(emoticons, e113, 2130837599);
		addPattern(emoticons, e114, 2130837600);
		addPattern(emoticons, e115, 2130837601);
		addPattern(emoticons, e116, 2130837602);
		addPattern(emoticons, e117, 2130837603);
		addPattern(emoticons, e118, 2130837604);
		addPattern(emoticons, e119, 2130837605);
		addPattern(emoticons, e120, 2130837606);
		addPattern(emoticons, e121, 2130837607);
		addPattern(emoticons, e122, 2130837608);
		addPattern(emoticons, e123, 2130837609);
		addPattern(emoticons, e124, 2130837610);
		addPattern(emoticons, e125, 2130837611);
		addPattern(emoticons, e126, 2130837612);
		addPattern(emoticons, e127, 2130837613);
		addPattern(emoticons, e128, 2130837614);
		addPattern(emoticons, e129, 2130837615);
		addPattern(emoticons, e130, 2130837616);
		addPattern(emoticons, e131, 2130837617);
		addPattern(emoticons, e132, 2130837618);
		addPattern(emoticons, e133, 2130837619);
		addPattern(emoticons, e134, 2130837620);
		addPattern(emoticons, e135, 2130837621);
		addPattern(emoticons, e136, 2130837622);
		addPattern(emoticons, e137, 2130837623);
		addPattern(emoticons, e138, 2130837624);
		addPattern(emoticons, e139, 2130837625);
		addPattern(emoticons, e140, 2130837626);
		addPattern(emoticons, e141, 2130837627);
		addPattern(emoticons, e142, 2130837628);
		addPattern(emoticons, e143, 2130837629);
		addPattern(emoticons, e144, 2130837630);
		addPattern(emoticons, e145, 2130837631);
		addPattern(emoticons, e146, 2130837632);
		addPattern(emoticons, e147, 2130837633);
		addPattern(emoticons, e148, 2130837634);
		addPattern(emoticons, e149, 2130837635);
		addPattern(emoticons, e150, 2130837636);
		addPattern(emoticons, e151, 2130837637);
		addPattern(emoticons, e152, 2130837638);
		addPattern(emoticons, e153, 2130837639);
		addPattern(emoticons, e154, 2130837640);
		addPattern(emoticons, e155, 2130837641);
		addPattern(emoticons, e156, 2130837642);
		addPattern(emoticons, e157, 2130837643);
		addPattern(emoticons, e158, 2130837644);
		addPattern(emoticons, e159, 2130837645);
		addPattern(emoticons, e160, 2130837646);
		addPattern(emoticons, e161, 2130837647);
		addPattern(emoticons, e162, 2130837648);
		addPattern(emoticons, e163, 2130837649);
		addPattern(emoticons, e164, 2130837650);
		addPattern(emoticons, e165, 2130837651);
		addPattern(emoticons, e166, 2130837652);
		addPattern(emoticons, e167, 2130837653);
		addPattern(emoticons, e168, 2130837654);
		addPattern(emoticons, e169, 2130837655);
		addPattern(emoticons, e170, 2130837656);
		addPattern(emoticons, e171, 2130837657);
		addPattern(emoticons, e172, 2130837658);
		addPattern(emoticons, e173, 2130837659);
		addPattern(emoticons, e174, 2130837660);
		addPattern(emoticons, e175, 2130837661);
		addPattern(emoticons, e176, 2130837662);
		addPattern(emoticons, e177, 2130837663);
		addPattern(emoticons, e178, 2130837664);
		addPattern(emoticons, e179, 2130837665);
		addPattern(emoticons, e180, 2130837666);
		addPattern(emoticons, e181, 2130837667);
		addPattern(emoticons, e182, 2130837668);
		addPattern(emoticons, e183, 2130837669);
		addPattern(emoticons, e184, 2130837670);
		addPattern(emoticons, e185, 2130837671);
		addPattern(emoticons, e186, 2130837672);
		addPattern(emoticons, e187, 2130837673);
		addPattern(emoticons, e188, 2130837674);
		addPattern(emoticons, e189, 2130837675);
	}

	private static void addPattern(Map<Pattern, Integer> map, String smile,
			int resource) {
		// Quoting makes characters like ( ) | $ ? * in a code match literally. Unquoted, "/::)"
		// would not compile, and the failure would surface as a class initialization error.
		map.put(Pattern.compile(Pattern.quote(smile)), resource);
	}

	/**
	 * replace existing spannable with smiles
	 * 
	 * @param res
	 * @param spannable
	 * @return whether any smiley was replaced
	 */
	public static boolean addSmiles(Resources res, Spannable spannable) {
		// All emojis are drawn as squares of this one pixel size.
		int emojiSize = res.getDimensionPixelSize(2131296310);
		boolean hasChanges = false;
		for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(spannable);
			// Every occurrence is handled, not only the first.
			while (matcher.find()) {
				boolean set = true;
				// An ImageSpan lying fully inside this match is removed so the new span replaces
				// it. If any span reaches outside the match, this match is skipped, so overlapping
				// codes never stack two images on the same characters.
				for (ImageSpan span : spannable.getSpans(matcher.start(),
						matcher.end(), ImageSpan.class))
					if (spannable.getSpanStart(span) >= matcher.start()
							&& spannable.getSpanEnd(span) <= matcher.end())
						spannable.removeSpan(span);
					else {
						set = false;
						break;
					}

				if (set) {
					// Reported as changed even when the only effect was replacing an earlier span
					// over the same range.
					hasChanges = true;

					// emoji size comes from a dimension resource
					Drawable emoji = res.getDrawable(entry.getValue());
					// Without explicit bounds the drawable has zero size and the ImageSpan draws
					// nothing.
					emoji.setBounds(0, 0, emojiSize, emojiSize);
					// Exclusive on both ends, so text typed next to the code is not pulled into
					// the image span.
					spannable.setSpan(new ImageSpan(emoji), matcher.start(),
							matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return hasChanges;
	}
	
	/**
	 * Uses find, so the key only has to contain a code somewhere: "hi /::)" returns true, and an
	 * empty string returns false.
	 */
	public static boolean containsKey(String key) {
		boolean b = false;
		for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
			Matcher matcher = entry.getKey().matcher(key);
			if (matcher.find()) {
				b = true;
				break;
			}
		}

		return b;
	}

	/**
	 * Returns a Spannable even when no code matched, in which case it simply has no ImageSpans.
	 */
	public static Spannable getSmiledText(Resources res, CharSequence text) {
		Spannable spannable = spannableFactory.newSpannable(text);
		addSmiles(res, spannable);
		return spannable;
	}
}
