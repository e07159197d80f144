package unnamed;

public class UserLinkSpan {
}
