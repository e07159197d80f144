package unnamed;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Splits a post's text into plain text, web links and user links (@name). */
public final class LinkParser {
	private static final Pattern LINK = Pattern.compile("(https?://[\\w\\-./?=&%#:~+]+)|@([\\w\\u4e00-\\u9fa5\\-]+)");

	public final ArrayList parse(String text) {
		ArrayList list = new ArrayList();
		Matcher m = LINK.matcher(text);
		int last = 0;
		for (; m.find(); last = m.end()) {
			list.add(new RichTextSegment(text.substring(last, m.start()), 0, null));
			list.add(m.group(1) != null ? new RichTextSegment(m.group(), 1, m.group()) : new RichTextSegment(m.group(), 2, m.group(2)));
		}
		list.add(new RichTextSegment(text.substring(last), 0, null));
		return list;
	}
}
