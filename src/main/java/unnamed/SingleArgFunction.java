package unnamed;

/**
 * A function of one argument.
 */
public interface SingleArgFunction {
    Object invoke(Object arg);
}
