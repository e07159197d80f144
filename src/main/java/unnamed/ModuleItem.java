package unnamed;

public class ModuleItem {
}
