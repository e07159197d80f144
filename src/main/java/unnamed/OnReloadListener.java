package unnamed;

public interface OnReloadListener {
}
