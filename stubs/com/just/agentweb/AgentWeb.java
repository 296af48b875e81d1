// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry). The code only holds
// it as a type (JavascriptBridge keeps a reference), so it carries no members.
package com.just.agentweb;

public class AgentWeb {
}
