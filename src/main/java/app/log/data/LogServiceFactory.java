package app.log.data;

import app.reflect.k;
import app.reflect.l;
import app.reflect.y_2;

import kotlin.jvm.functions.Function2;

/**
 * Builds a new LoggingRepositoryImpl on every call, around the LogApi resolved from the first
 * argument.
 */
public final class LogServiceFactory extends l implements Function2 {
  @Override
  public Object invoke(Object o, Object o1) {
    b0.f.c.m.a $this$single = (b0.f.c.m.a) o;
    b0.f.c.j.a it = (b0.f.c.j.a) o1;
    k.e($this$single, "$this$single");
    k.e(it, "it");
    return new LoggingRepositoryImpl((LogApi) $this$single.b(y_2.a(LogApi.class),
        null, null), null, 2);
  }

  /**
   * Holds no fields, so one shared instance serves every registration.
   */
  public static final LogServiceFactory INSTANCE = new LogServiceFactory();

  public LogServiceFactory() {
    super(2);
  }
}
