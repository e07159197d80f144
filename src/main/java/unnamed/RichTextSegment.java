/*
 * Holds one parsed span of a post's text. The constructor is package-private, so only this package
 * creates segments.
 */
package unnamed;

/** A piece of a post's text: type 0 plain, 1 a web link, 2 a user (target: the user), 3 a topic (target: #topic#). */
public final class RichTextSegment {
	public String text;
	public int type;
	public String target;

	RichTextSegment(String text, int type, String target) {
		this.text = text;
		this.type = type;
		this.target = target;
	}
}
