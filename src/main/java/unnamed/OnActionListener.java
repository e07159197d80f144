package unnamed;

public interface OnActionListener {
}
