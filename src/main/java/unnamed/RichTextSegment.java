package unnamed;

/** A piece of a post's text: 0 plain, 1 a web link, 2 a user (target: the user's id or name). */
public final class RichTextSegment {
	public String text;
	public int type;
	public String target;

	public RichTextSegment(String text, int type, String target) {
		this.text = text;
		this.type = type;
		this.target = target;
	}
}
