package unnamed;

public class SecondStatClickListener {
}
