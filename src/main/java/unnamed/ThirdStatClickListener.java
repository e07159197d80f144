package unnamed;

public class ThirdStatClickListener {
}
