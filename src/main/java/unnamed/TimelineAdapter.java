package unnamed;

public class TimelineAdapter {
}
