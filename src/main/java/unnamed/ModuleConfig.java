package unnamed;

public class ModuleConfig {
}
