package unnamed;

public class AccountPrompt {
}
