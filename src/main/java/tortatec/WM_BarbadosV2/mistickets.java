package tortatec.WM_BarbadosV2;

/**
 * Named only as a field type by the screens; it has no members of its own.
 */
public class mistickets {
}
