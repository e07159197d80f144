package unnamed;

public class PageFinishedTask {
}
