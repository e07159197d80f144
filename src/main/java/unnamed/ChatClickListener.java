package unnamed;

public class ChatClickListener {
}
