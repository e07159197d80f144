/*
 * Walks the pattern's matches from left to right. For each match it first adds the plain text
 * before it, then the match itself, typed 1 for a web link, 2 for @name (keeping the name without
 * the @) or 3 for #topic#. Plain segments may be empty; for example, "@a b" gives "", "@a" and "
 * b".
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a post's text into plain text, web links, user links (@name) and topics (#topic#). */
public final class LinkParser {
	private static final Pattern LINK = Pattern.compile("(https?://[\\w\\-./?=&%#:~+]+)|@([\\w\\u4e00-\\u9fa5\\-]+)|#[^#\\s]+#");

	public final ArrayList parse(String text) {
		ArrayList list = new ArrayList();
		Matcher m = LINK.matcher(text);
		int last = 0;
		for (; m.find(); last = m.end()) {
			list.add(new RichTextSegment(text.substring(last, m.start()), 0, null));
			list.add(m.group(1) != null ? new RichTextSegment(m.group(), 1, m.group())
					: m.group(2) != null ? new RichTextSegment(m.group(), 2, m.group(2)) : new RichTextSegment(m.group(), 3, m.group()));
		}
		list.add(new RichTextSegment(text.substring(last), 0, null));
		return list;
	}
}
