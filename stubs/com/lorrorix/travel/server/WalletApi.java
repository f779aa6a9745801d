/*
 * The local API server's wallet calls (part of the app-server replacement in stubs/): the driver's
 * account, and the driver's bank card, read or saved at one address by POST.
 */
package com.lorrorix.travel.server;

import java.util.HashMap;
import java.util.Map;

class WalletApi {

    static void register(ApiServer server) {
        ServerState state = server.state;
        server.on("GET", "drivers/{id}/account", true,
                request -> state.accounts.getOrDefault(state.driver(request.id(0)).id, new ServerState.Account()));
        // Without card_number: the card (if any) and its owner; with it: saves it as the driver's card.
        server.on("POST", "drivers/{id}/bankcard", true, request -> {
            ServerState.Driver driver = state.driver(request.id(0));
            if (!request.json.has("card_number")) {
                Map<String, String> card = new HashMap<>();
                card.put("card_number", state.bankcards.get(driver.id));
                card.put("name", driver.name);
                return card;
            }
            String number = request.field("card_number");
            if (!number.matches("\\d{16,19}")) {
                throw new ApiServer.ApiError(422, "invalid_card_number", "银行卡号应为16到19位数字");
            }
            Map<String, String> saveResult = new HashMap<>();
            saveResult.put("original", state.bankcards.put(driver.id, number));
            Map<String, Object> data = new HashMap<>();
            data.put("save_result", saveResult);
            Map<String, Object> reply = new HashMap<>();
            reply.put("data", data);
            return reply;
        });
    }
}
