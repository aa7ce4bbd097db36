package app.inject;

/**
 * Groups the view model component's interfaces and declares nothing of its own.
 */
public abstract class ViewModelInjectorBase implements qf.c_2.b_2, sf.a_2 {
}
