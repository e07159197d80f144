package unnamed;

public class RefreshDetailTask {
}
