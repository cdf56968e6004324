/*
 * Single-method contract that turns a ResolveRequest into an untyped Object result.
 */
package app.sizing;

import request.ResolveRequest;

public interface PreDrawResolver {
    Object resolve(ResolveRequest resolveRequest);
}
