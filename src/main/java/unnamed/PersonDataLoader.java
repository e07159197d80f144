package unnamed;

public class PersonDataLoader {
}
