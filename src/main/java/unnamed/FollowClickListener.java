package unnamed;

public class FollowClickListener {
}
