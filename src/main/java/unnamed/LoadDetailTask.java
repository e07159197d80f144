package unnamed;

public class LoadDetailTask {
}
