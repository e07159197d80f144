package unnamed;

public class OptionViewHolder {
}
