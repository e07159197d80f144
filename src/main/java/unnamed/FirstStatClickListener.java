package unnamed;

public class FirstStatClickListener {
}
