package unnamed;

public class ModuleViewHolder {
}
