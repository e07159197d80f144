package unnamed;

public class ResultActivity {
}
