package unnamed;

public class PayRecorder {
}
