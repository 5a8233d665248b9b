/*
 * Request runner bound to the session controller whose calls go through a DefaultHttpService. It
 * adds no request methods of its own, only this choice of service.
 */
package app.service;

import app.config.SessionController;
import app.controller.BaseController;
import app.webservice.DefaultHttpService;

import com.evnorix.zendroid.webservice.WebServiceClient;

import app.service.RequestRunner;

public final class SessionRequests extends RequestRunner<SessionController> {

    public SessionRequests(SessionController controller) {
        super(controller);
    }

    @Override
    public final WebServiceClient createService(BaseController controller) {
        return new DefaultHttpService((SessionController) controller);
    }
}
